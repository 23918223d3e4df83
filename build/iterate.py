#!/usr/bin/env python3
"""Brings files into the build: compiles (mvn -o compile), puts every file of src/main/java that has an
error on build/left-out.txt, and repeats until the build is clean. Take files off the list first, then
run `python3 build/iterate.py .` from the project's root. Logs go to /tmp/[ITER_TAG-]iter-N.log."""
import subprocess, re, sys, os
root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.'); lo = os.path.join(root, 'build/left-out.txt')
env = dict(os.environ)
for it in range(40):
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=root, capture_output=True, text=True, env=env)
    log = r.stdout + r.stderr
    tag = os.environ.get('ITER_TAG'); open(f'/tmp/{tag}-iter-{it}.log' if tag else f'/tmp/iter-{it}.log', 'w').write(log)
    bad = set()
    for m in re.finditer(r'^\[ERROR\] (?:file://)?%s/target/src-in/([^:\s]+\.(?:kt|java))' % re.escape(root), log, re.M):
        bad.add(m.group(1))
    cur = set(l.strip() for l in open(lo) if l.strip() and not l.startswith('#'))
    print(it, 'rc', r.returncode, 'bad', len(bad), 'left-out', len(cur), flush=True)
    if r.returncode == 0:
        lines = open(lo).read().splitlines()
        head = [l for l in lines if l.startswith('#')]; body = sorted(set(l.strip() for l in lines if l.strip() and not l.startswith('#')))
        open(lo, 'w').write('\n'.join(head + body) + '\n')
        break
    if not bad:
        print(log[-3000:]); break
    new = sorted(bad - cur)
    print('  left out now:', ' '.join(new), flush=True)
    with open(lo, 'a') as f:
        for b in new: f.write(b + '\n')
